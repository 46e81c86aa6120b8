/*
 * Holds an initially empty raw ArrayList of items together with the uninstall fragment it was
 * created for.
 */
package com.game.motionelf.fragment;

import java.util.ArrayList;

public class UninstallDataHolder {

    final FragmentGMUninstall fragment;
    public ArrayList items;

    public UninstallDataHolder(FragmentGMUninstall fragment) {
        this.fragment = fragment;
        this.items = new ArrayList();
    }
}
