/*
 * Stand-in for the data-binding compiler's DataBindingComponent: the app declares no binding
 * adapters that need an instance, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
