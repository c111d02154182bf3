/*
 * Holds three int identifiers as compile-time constants in two nested classes, one for strings and
 * one for integers, none of them instantiable.
 */
package app.billing;

public final class BillingResources {
    private BillingResources() {}

    public static final class BillingStrings {
        private BillingStrings() {}

        public static final int billingStringA = 2131886085;
        public static final int billingStringB = 2131886086;
    }

    public static final class BillingIntegers {
        private BillingIntegers() {}

        public static final int billingIntegerA = 2132148226;
    }
}
