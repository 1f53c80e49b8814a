// Stand-in for the string ids that PasswordToggleDelegate reads: Material's own description.
package unnamed;

public final class StringIds {
  public static final int PASSWORD_TOGGLE_CONTENT_DESCRIPTION =
      com.google.android.material.R.string.password_toggle_content_description;
}
