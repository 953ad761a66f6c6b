/*
 * Serializable Reference whose self field starts out pointing at its own instance.
 */
package unnamed;

import java.io.Serializable;

public class SelfHolder
  implements Reference, Serializable
{
  public Object self = this;
}
