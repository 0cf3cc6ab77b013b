package unnamed;

import java.util.Comparator;

/**
 * A comparator that sorts alphanumerically rather than lexicographically, i.e.
 * numbers are ordered by their value, 1,2,3,...,20,21,22,...,100 rather than
 * 1,10,20,...91,92,100,2,21,...,29,3,30,...
 */
public class AlphaNumericComparator implements Comparator {
	public int compare(Object a, Object b) {
		if (a == null) {
			if (b == null)
				return 0;

			// null and "" count as equal. Otherwise null sorts first.
			return (((String)b).length() == 0) ? 0 : -1;
		}

		if (b == null)
			return (((String)a).length() == 0) ? 0 : 1;

		String s1 = (String)a;
		String s2 = (String)b;
		
		int maxLength1 = s1.length();
		int maxLength2 = s2.length();
		
		// Empty strings sort first.

		if ((maxLength1 == 0) || (maxLength2 == 0))
			return maxLength1 - maxLength2;

		// Extract the characters from the strings.
		
		char[] chars1 = new char[maxLength1];
		char[] chars2 = new char[maxLength2];
		
		s1.getChars(0, maxLength1, chars1, 0);
		s2.getChars(0, maxLength2, chars2, 0);

		// back<n> is the beginning of the next leftmost substring of consecutive characters of the
		// same 'kind' (i.e. numeric or non-numeric), front<n> is the end of the same substring.
		// <n> is 1 for string1, and 2 for string2
		
		int back1 = 0;
		int back2 = 0;
		int front1 = 0;
		int front2 = 0;
		int lastResult = 0;
		
		while ((front1 < maxLength1) && (front2 < maxLength2)) {
			// A run is a longest stretch of only digits or only non-digits. "ab12c" gives the runs
			// "ab", "12" and "c".
			back1 = front1++;
			boolean digit1 = (chars1[back1] >= '0') && (chars1[back1] <= '9');

			while (front1 < maxLength1) {
				char c = chars1[front1];
				boolean digit = (c >= '0') && (c <= '9');
				
				if (digit != digit1)
					break;
				
				++front1;
			}

			back2 = front2++;
			boolean digit2 = (chars2[back2] >= '0') && (chars2[back2] <= '9');

			while (front2 < maxLength2) {
				char c = chars2[front2];
				boolean digit = (c >= '0') && (c <= '9');
				
				if (digit != digit2)
					break;
				
				++front2;
			}

			// A number sorts before letters. Otherwise we have two strings of numbers or
			// letters, so compare them.
			
			if (digit1 != digit2) // One is a number, the other is not.
				return digit1 ? -1 : 1;
			
				// Both alphas or both numerics.
			if (digit1) {
				// Chop off leading zeros.
				
				for (int i1 = back1; (i1 < front1); ++i1)
					if (chars1[i1] != '0')
						break;
					else
						++back1;
				
				for (int i2 = back2; (i2 < front2); ++i2)
					if (chars2[i2] != '0')
						break;
					else
						++back2;
					
				// Simple length comparison to see which is the longer number. If equal length return unequal digits.
				
				int difference = front1 - back1 - (front2 - back2);
				
				if (difference != 0)
					return difference;

				int i1 = back1;
				int i2 = back2;
				
				while ((i1 < front1) && (i2 < front2)) {
					difference = chars1[i1++] - chars2[i2++];
					
					if (difference != 0) {
						return difference;
					}
				}
			} else {
				// Case-insensitive alphabetic comparison. 
				int i1 = back1;
				int i2 = back2;
				
				while ((i1 < front1) && (i2 < front2)) {
					char char1 = chars1[i1++];
					char char2 = chars2[i2++];
					int difference = char1 - char2;
					
					if (difference != 0) {
						// If the letters differ, first compare them ignoring case, i.e. A = a. If, after
						// making a and A equal they still do not match then compare the unequal characters.
						
						char1 = Character.toUpperCase(char1);
						char2 = Character.toUpperCase(char2);
						if (char1 != char2)
							return char1 - char2;
						
						// Remember the first case-only difference as a tie breaker.
						
						if (lastResult == 0) {
							lastResult = difference;
						}
					}
				}

				// The shorter run of letters sorts first.
				int difference = front1 - back1 - (front2 - back2);

				if (difference != 0)
					return difference;
			}
			
			back1 = front1;
			back2 = front2;
		}
		
		// Either one string finished early or the strings differ at most in case.
		
		if (maxLength1 == maxLength2)
			return lastResult;
		
		return maxLength1 - maxLength2;
	}

	public boolean equals(Object o) {
		return super.equals(o);
	}
}
