/*
 * Adds, finds and pops fragments in an AppCompatActivity's support FragmentManager. Every fragment
 * added here is tagged with its class's full name, and findFragment, hasFragment,
 * isFragmentVisible and popFragment all look fragments up by that same tag, so they only see
 * fragments added through addFragment. addFragmentToDefaultContainer only chooses between two
 * fixed container ids before delegating.
 */
package com.velritia.collage.util.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velritia.artfilter.R;

import java.util.Objects;

public class FragmentUtils {
    public static Fragment addFragment(AppCompatActivity act, Class fragmentClass, Bundle extra, int containerId, boolean addToBackStack, boolean animation) {
        // The factory builds the fragment from its class name, so the class needs a public
        // no-argument constructor.
        final FragmentFactory fm = act.getSupportFragmentManager().getFragmentFactory();
        ClassLoader classLoader = fragmentClass.getClassLoader();
        // Throws NullPointerException when the class reports no class loader.
        Objects.requireNonNull(classLoader);
        Fragment frag = fm.instantiate(classLoader, fragmentClass.getName());
        // Arguments are set before the transaction so the fragment has them on creation; extra may
        // be null.
        frag.setArguments(extra);
        FragmentTransaction fmTransact = act.getSupportFragmentManager().beginTransaction();
        if (animation)
            fmTransact.setCustomAnimations(R.anim.lsq_push_bottom_in, R.anim.activity_hold);
        // The class name is the tag; with two instances of one class added, a tag lookup returns
        // only one of them.
        fmTransact.add(containerId, frag, fragmentClass.getName());
        // A null back-stack name; popping the stack reverses this add.
        if (addToBackStack)
            fmTransact.addToBackStack(null);
        try {
            // commit is asynchronous; if it throws IllegalStateException (such as after the
            // activity state is saved) the error is printed and the fragment is still returned,
            // never added.
            fmTransact.commit();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        return frag;
    }

    public static Fragment addFragmentToDefaultContainer(AppCompatActivity act, Class fragmentClass, Bundle extra, boolean frontPanel, boolean addToBackStack, boolean animation){
        // frontPanel picks rl_front_panel, otherwise ly_action_container.
        int containerId = frontPanel ? R.id.rl_front_panel : R.id.ly_action_container;
        return addFragment(act, fragmentClass, extra, containerId, addToBackStack, animation);
    }

    public static Fragment findFragment(AppCompatActivity act, Class fragmentClass){
        return act.getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public static boolean hasFragment(AppCompatActivity act, Class fragmentClass){
        return findFragment(act, fragmentClass) != null;
    }

    public static boolean isFragmentVisible(AppCompatActivity act, Class fragmentClass){
        Fragment frag = findFragment(act, fragmentClass);
        // isVisible needs the fragment added, not hidden, and its view attached and shown.
        return frag != null && frag.isVisible();
    }

    public static void popFragment(AppCompatActivity act, Class fragmentClass){
        if (act == null || fragmentClass == null)
            return;

        try {
            FragmentManager fm = act.getSupportFragmentManager();
            // The tag lookup only decides whether to pop at all.
            if (fm.findFragmentByTag(fragmentClass.getName()) == null)
                return;

            // Pops the top back-stack entry, whichever transaction that is, and runs
            // asynchronously.
            fm.popBackStack();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }
}
