/*
 * Holds an initially empty raw ArrayList of items together with the install fragment it was
 * created for.
 */
package com.game.motionelf.fragment;

import java.util.ArrayList;

public class InstallDataHolder {

    final FragmentGMInstall fragment;
    public ArrayList items;

    public InstallDataHolder(FragmentGMInstall fragment) {
        this.fragment = fragment;
        this.items = new ArrayList();
    }
}
