package permission.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import java.util.ArrayList;
import java.util.List;

public final class PermissionViewModel extends ViewModel {

    public final r_2<List<Object>> permissions = new r_2<>();

    /**
     * Seeds the holder with an empty list before any dialog fills it.
     */
    public PermissionViewModel() {
        this.permissions.k(new ArrayList<>());
    }
}
