/*
 * Empty class whose annotation carries data binding build information.
 */
package com.velritia.collagemaker;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingMarker {
}
