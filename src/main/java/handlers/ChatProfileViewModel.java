package handlers;

/**
 * The click handler of the profile edit screen's bound views.
 */
public interface ChatProfileViewModel {
    void showPhotoSourceDialog();

    void showGenderDialog();

    void showBirthdayDialog();

    void editName();
}
