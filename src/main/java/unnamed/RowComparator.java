package unnamed;

import java.util.Comparator;

/**
 * This is a Comparator that compares two ItemModels using the data in a number of
 * columns.
 */
public class RowComparator implements Comparator {
	/** A list of column indices to sort on.  Caution: these should be the data
	 * indices, not the display indices. */
	public int[] columns = null;
	/** Whether the rows should be sorted ascending or descending. */
	public boolean ascending = true;
	public final AlphaNumericComparator stringComparator = new AlphaNumericComparator();

	/** A list of column data types. Similar to columns but the index is the index in columns[] */
	public int[] typeCache = null;

	/**
	 * Update the columns used for comparison. The type cache array is reused if
	 * it has the right size, and is cleared either way.
	 * @param columns the new column indexes
	 */
	public void setColumns(int[] columns) {
		// The array is kept as given, not copied, and a null array throws NullPointerException.
		this.columns = columns;

		// Cached types are reset because the new columns may hold different kinds of values.
		if ((typeCache == null) || (typeCache.length != columns.length))
			typeCache = new int[columns.length];

		// Clear the column types
		for (int i = (typeCache.length - 1); i >= 0; --i)
			typeCache[i] = 0;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public int typeRank(Object o) {
		// The ranks are 1 Comparable, 2 ValueSource, 3 String and 4 anything else. A String is
		// checked first even though it is also Comparable, so strings use the alphanumeric order.
		if (o instanceof String)
			return 3;

		if (o instanceof ValueSource)
			return 2;

		if (o instanceof Comparable)
			return 1;

		return 4;
	}

	/**
	 * Compare the two rows.
	 * If the first item from columns[] that is different is a ValueSource then it is compared
	 * by value, like a number. A Comparable is compared using compareTo(); anything else is
	 * compared alpha-numerically by its string form. Null values sort first.
	 */
	public int compare(Object o1, Object o2) {
		ItemModel m1 = (ItemModel)o1;
		ItemModel m2 = (ItemModel)o2;
		Object[] data1 = m1.getItems();
		Object[] data2 = m2.getItems();

		for (int i = 0; i < columns.length; ++i) {
			int column = columns[i];

			Object object1 = data1[column];

			if (object1 == null) {
				// If this column is different for the two items then order them.
				if (data2[column] != null)
					return ascending ? -1 : 1;
			} else {
				// Each column's type is fixed by the first non-null value seen there. If a later
				// row holds another kind of value, the cast in the switch can fail.
				int type = typeCache[i];

				if (type == 0) {
					type = typeRank(object1);
					typeCache[i] = type;
				}

				Object object2 = data2[column];

				if (object2 == null)
					return ascending ? 1 : -1;

				int direction;

				switch (type) {
					case 1: // Comparable
						direction = ((Comparable)object1).compareTo(object2);

						if (direction == 0)
							continue;

						return ascending ? direction : -direction;

					case 2: // ValueSource
						// The values are subtracted as doubles. If the difference is NaN, it is
						// not 0 and not below 0, so both orders return 1.
						double result = ((ValueSource)object1).getValue() -
							                ((ValueSource)object2).getValue();

						if (result == 0)
							continue;

						if (ascending)
							return (result < 0) ? -1 : 1;

						return (result < 0) ? 1 : -1;

					default: // String
						// Ranks 3 and 4 both compare by toString().
						direction = stringComparator.compare(object1.toString(), object2.toString());

						if (direction == 0)
							continue;

						return ascending ? direction : -direction;
				}
			}
		}

		// The two rows have all the columns equal (ie the same sort order) so return 0.
		return 0;
	}

	public boolean equals(Object o) {
		return super.equals(o);
	}
}
