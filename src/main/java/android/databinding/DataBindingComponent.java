package android.databinding;

/**
 * The app's binding component. No binding adapter here is an instance method, so it declares
 * nothing.
 */
public interface DataBindingComponent {
}
