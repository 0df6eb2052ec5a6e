package androidx.databinding;

/**
 * The component data binding passes to bindings (what the data-binding compiler would generate):
 * empty, since every binding adapter the app uses is static.
 */
public interface DataBindingComponent {
}
