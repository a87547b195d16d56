package android.databinding;

/**
 * The component interface the data-binding compiler writes for a module. This app declares no
 * binding adapters of its own, so the interface has no getters; it is passed through to the
 * hand-written bindings and to DataBinderMapper.
 */
public interface DataBindingComponent {
}
