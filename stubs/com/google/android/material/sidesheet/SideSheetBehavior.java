// Stand-in for Material's SideSheetBehavior (only its type is used).
package com.google.android.material.sidesheet;

/**
 * Extends nothing here, unlike Material's, a CoordinatorLayout.Behavior.
 */
public class SideSheetBehavior {
}
