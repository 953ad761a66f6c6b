package unnamed;

/**
 * An object that refers to another.
 */
public abstract interface Reference
{
}
