/*
 * Stand-in for com.tbruyelle.rxpermissions2.Permission of RxPermissions, a library that no registry
 * reached here serves. One permission's answer: its name, whether it is granted, and whether the
 * app should explain it before asking again (the user refused without "don't ask again").
 */
package com.tbruyelle.rxpermissions2;

/**
 * Equal only when the same object, unlike RxPermissions, whose Permission compares all three
 * fields.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
