package unnamed;

import java.util.Vector;

public class NestedVector extends Vector {
public NestedVector() {
	// Starts with capacity 1 and grows by 10.
	this(1,10);
}
public NestedVector(int initial) {
	this(initial,10);
}

public NestedVector(int initial, int incrInt) {
	super(initial,incrInt);
}

public NestedVector(Vector vector) {
	super();
	if (vector == null) {
		return;
	}
	for (int r = 0; r < vector.size(); r++) {
		Object o = vector.elementAt(r);
		// Nested Vectors are copied recursively. Other elements are shared, and so are JCString
		// values, which are matched by exact class name.
		if (o != null && (o instanceof Vector) &&  !(o.getClass().getName().equals("jclass.util.JCString"))) {
			addElement(new NestedVector( (Vector)o));
		}
		else {
			addElement(vector.elementAt(r));
		}
	}
}

public NestedVector(Object [] arr) {
	this.setElements(arr);

}
/**
 * Add element only if it is not a dupe.
 */
public final void addUnique(Object o) {
	if (!contains(o)) {
		addElement(o);
	}
}

/**
 * Remove a range of elements.
 * Throws: ArrayIndexOutOfBoundsException, IndexOutOfBoundsException
 */
public final synchronized void removeElementsAt(int index, int count) {
	// Always removes at index, since later elements shift down into it. It stops early at the end:
	// index 2 and count 3 on size 4 remove two.
	for (int v = index; v < index + count && index < elementCount; v++) {
		removeElementAt(index);
	}
}

public synchronized void setOrRemove(int aIndex, Object obj) {
	// A non-null value grows the vector to fit. A null only clears an existing slot and never
	// changes the size.
	if (obj != null) {
		if (elementCount < aIndex + 1) {
			setSize(aIndex + 1);
		}
		elementData[aIndex] = obj;
	}
	else {
		if (aIndex < elementCount) {
			elementData[aIndex] = null;
		}
	}
}

/**
 * Make sure that the element count is at least the given count.
 */
public final synchronized void ensureElementCount(int count) {
	if (count <= elementCount)
		return;
	ensureCapacity(count);
	elementCount = count;
}

/**
 * Drop trailing null elements and trim the capacity.
 */
public final synchronized void trimElements() {
	int r;
	// An all-null vector ends up empty.
	for (r = elementCount-1; r>= 0 && elementData[r] == null;r--);
	elementCount = r + 1;
	trimToSize();
}

/**
 * Copy the elements to an Object array.
 */
public final synchronized Object[] copyElements() {
	Object[] elements = new Object [elementCount];
	System.arraycopy(elementData, 0, elements, 0, elementCount);
	return elements;
}

/**
 * Replace the contents of this vector with an array of Objects.
 * @param newArray array of Objects
 */
public final synchronized void setElements(Object[] newArray) {
	if (newArray == null) {
		removeAllElements();
		return;
	}
	// setSize grows the capacity to fit and clears the slots past a shorter array, so growing the
	// vector later shows nulls.
	setSize(newArray.length);
	System.arraycopy(newArray, 0, elementData, 0, newArray.length);
}

public final synchronized Object peekFirst() {
	// Null is returned both for an empty vector and for a null element.
	return (elementCount > 0 ? elementData[0] : null);

}
public final synchronized Object peekLast() {
	return (elementCount > 0 ? elementData[elementCount-1] : null);

}
}
