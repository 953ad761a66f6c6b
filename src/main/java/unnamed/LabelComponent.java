package unnamed;

/**
 * A label whose text alignment can be set.
 */
public interface LabelComponent {
	void setAlignment(int alignment);
}
