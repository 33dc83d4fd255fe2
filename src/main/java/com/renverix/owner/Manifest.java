/*
 * Holds the package's custom Android permission names as string constants, each prefixed with the
 * package name.
 */
package com.renverix.owner;

public final class Manifest
{
    public static final class permission
    {

        public static final String C2D_MESSAGE = "com.renverix.owner.permission.C2D_MESSAGE";
        public static final String PushHandlerActivity = "com.renverix.owner.permission.PushHandlerActivity";

    }


    public Manifest()
    {
    }
}
