package androidx.databinding;

/**
 * Written as data binding generates it in the app: the runtime only references this interface.
 * The app's binding adapters are static, so it declares no getters.
 */
public interface DataBindingComponent {
}
