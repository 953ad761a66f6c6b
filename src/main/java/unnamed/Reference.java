package unnamed;

/**
 * An object that refers to another.
 */
public interface Reference
{
}
