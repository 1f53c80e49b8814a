// Stand-in for the drawable ids that PasswordToggleDelegate reads: Material's own password eye.
package unnamed;

public final class DrawableIds {
  public static final int PASSWORD_TOGGLE = com.google.android.material.R.drawable.design_password_eye;
}
