/*
 * Model source that can also add and remove model listeners.
 */
package unnamed;

public interface ListenerSource extends ModelSource {
public void addListener(ModelListener l);
public void removeListener(ModelListener l);
}
