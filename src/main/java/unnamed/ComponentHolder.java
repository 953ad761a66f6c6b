/*
 * Holds an AWT component and an array of child components. release and finalize remove the
 * component and each non-null child from its parent, if it has one, and any exception thrown along
 * the way is caught and ignored.
 */
package unnamed;

import java.awt.Component;
import java.io.Serializable;

public class ComponentHolder implements Serializable
{
	public Component component;

	public Component children[] = new Component[0];
	public int offsetsX[], offsetsY[];
	public boolean selectedFlags[], visibleFlags[];

	public ComponentHolder(Component c)
	{
		component = c;
	}

	public void release()
	{
		finalize();
	}

	// removes the component and its children from their parents
	public void finalize()
	{
		try
		{
			if ((component != null) && (component.getParent() != null))
				component.getParent().remove(component);
			for (int i = 0; i < children.length; i++)
				if ((children[i] != null) && (children[i].getParent() != null))
					children[i].getParent().remove(children[i]);
		}
		catch (Exception e)
		{}
	}
}
