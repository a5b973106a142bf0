/*
 * Lists the data-binding property ids as constants, one per bindable name; listeners receive these
 * numbers through notifyPropertyChanged. The numbers are sparse, and the bindings in this code
 * pass literals such as 41 and 100 instead of the names, so renumbering a constant here does not
 * change what those setters send.
 */
package com.solvotro.breakthrough;

/**
 * Data-binding property ids. The bindings notify these numbers directly; the observable models
 * and screens read them by name.
 */
public class BR {
  /**
   * Id 0 stands for every property at once, which is what a whole-object change notifies.
   */
  public static final int _all = 0;

  public static final int errorClickListener = 5;

  public static final int selected = 7;

  public static final int showTitle = 8;

  public static final int count = 10;

  public static final int trackImage = 11;

  public static final int clickListener = 17;

  public static final int confirmPassword = 19;

  public static final int lesson = 20;

  public static final int model = 23;

  public static final int secondaryText = 24;

  public static final int enabled = 26;

  public static final int downloadedBytes = 27;

  public static final int downloadStatus = 28;

  public static final int imageDrawable = 31;

  public static final int email = 32;

  public static final int subtitle = 35;

  public static final int handler = 37;

  /**
   * Separate from selected (7): a listener watching one id does not hear changes sent under the
   * other.
   */
  public static final int isSelected = 38;

  public static final int label = 39;

  public static final int secondaryClickListener = 40;

  /**
   * The number ViewBonusContentCardBindingImpl.setImage notifies.
   */
  public static final int image = 41;

  public static final int showBack = 43;

  public static final int hasSignIn = 44;

  public static final int loading = 45;

  public static final int playing = 46;

  public static final int data = 47;

  public static final int firstName = 49;

  public static final int paddingDp = 51;

  public static final int counter = 52;

  public static final int errorText = 53;

  public static final int viewModel = 54;

  public static final int visible = 55;

  public static final int form = 56;

  public static final int lastName = 57;

  public static final int password = 59;

  public static final int active = 62;

  public static final int downloadable = 63;

  public static final int backClickListener = 70;

  public static final int showProgress = 71;

  public static final int nextClickListener = 73;

  public static final int subtitleVisible = 74;

  public static final int playbackInfo = 75;

  public static final int progress = 77;

  public static final int index = 78;

  public static final int closeClickListener = 80;

  public static final int trackInfo = 81;

  public static final int trackState = 82;

  public static final int position = 84;

  public static final int title = 85;

  public static final int toolbarTitle = 86;

  public static final int track = 87;

  public static final int completedPercent = 90;

  public static final int versionInfo = 97;

  public static final int showImage = 98;

  /**
   * The number WelcomeMessageItemBindingImpl.setText notifies.
   */
  public static final int text = 100;

  public static final int sessions = 101;
}
