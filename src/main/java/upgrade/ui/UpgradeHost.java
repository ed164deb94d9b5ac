package upgrade.ui;

/**
 * The screen that hosts the upgrade dialog; the dialog's buttons finish it before going on.
 */
public interface UpgradeHost {
}
