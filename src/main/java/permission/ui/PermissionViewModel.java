/*
 * Holds the permission rows as LiveData, starting with an empty list so getValue returns a list
 * rather than null before a dialog fills it.
 */
package permission.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public final class PermissionViewModel extends ViewModel {

    public final MutableLiveData<List<Object>> permissions = new MutableLiveData<>();

    public PermissionViewModel() {
        this.permissions.setValue(new ArrayList<>());
    }
}
