/*
 * Constant holder for the app's own C2D_MESSAGE permission name.
 */
package com.sytenia.gallery.iphonestyle;

public final class PermissionHolder {

   public static final class C2DMessagePermission {
      public static final String C2D_MESSAGE_PERMISSION = "com.sytenia.gallery.iphonestyle.permission.C2D_MESSAGE";
   }

}
