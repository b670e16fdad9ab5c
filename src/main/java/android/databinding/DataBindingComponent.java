package android.databinding;

/**
 * The component that supplies instance binding adapters. This app's adapters are all static, so
 * it declares none.
 */
public interface DataBindingComponent {
}
