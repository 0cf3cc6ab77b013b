/*
 * Turns a free-text query into required, excluded and optional upper-case term lists, then tests
 * arrays of values against them. parse splits the text on blanks, brackets, commas and semicolons,
 * folds "X AND Y" into required terms and "X OR Y" into optional ones, then "+" and "-" prefixes
 * into required and excluded, and adds whatever remains as optional. accepts upper-cases the
 * values in place, needs every required term inside some value, rejects on any excluded term, and,
 * if optional terms exist, needs at least one of them. equals compares the three lists ignoring
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SearchQuery
  implements ValueChecker {

  public final ArrayList requiredTerms = new ArrayList(4);

  public final ArrayList excludedTerms = new ArrayList(4);

  public final ArrayList optionalTerms = new ArrayList(4);

  /**
   * Stays null when parse receives an empty string or "*".
   */
  public String query = null;

  public void parse(String value) {
    if (StringUtil.isEmpty(value)) {
      return;
    }


    // Leaves all lists empty, so accepts returns true for any array holding one non-empty value.
    if (value.equals("*")) {
      return;
    }


    value = value.toUpperCase();


    this.query = value;


    // Delimiters are dropped; the upper-casing above makes "and" and "or" count as operators too.
    StringTokenizer st = new StringTokenizer(value, " \t()[],;", false);

    ArrayList terms = new ArrayList(16);

    while (st.hasMoreTokens()) {
      terms.add(st.nextToken());
    }


    // Starts at size-2 and stops before 0, so an operator needs a word on each side. "A AND B AND
    // C" first takes B and C at i=3, leaving [A, AND]; at i=1 nothing follows AND, so the guard
    // below skips that side and only A is added.
    for (int i = (terms.size() - 2); i > 0; i--) {
      String token = (String) terms.get(i);


      if (token.equals("AND")) {
        if (terms.size() > i + 1) {
          addRequiredTerm((String) terms.remove(i + 1));
        }


        terms.remove(i);
        addRequiredTerm((String) terms.remove(i - 1));


        // Together with the loop's own decrement this moves back two places past the three removed
        // tokens.
        i--;
      }


      if (token.equals("OR")) {
        if (terms.size() > i + 1) {
          addOptionalTerm((String) terms.remove(i + 1));
        }


        terms.remove(i);
        addOptionalTerm((String) terms.remove(i - 1));


        i--;
      }
    }


    for (int i = terms.size() - 1; i >= 0; i--) {
      String token = (String) terms.get(i);
      char tag;


      // A one-character token, even a bare "+" or "-", stays and becomes an optional term.
      if (token.length() < 2) {
        continue;
      }

      // "+FOO" makes FOO required and "-FOO" makes it excluded.
      if ((tag = token.charAt(0)) == '+') {
        addRequiredTerm(token.substring(1));


        terms.remove(i);


        continue;
      }

      if (tag == '-') {
        addExcludedTerm(token.substring(1));


        terms.remove(i);
      }
    }


    for (int i = terms.size() - 1; i >= 0; i--) {
      addOptionalTerm((String) terms.get(i));
    }
  }

  /**
   * All three add methods ignore empty terms, upper-case the term and skip duplicates, so each
   * list holds distinct values.
   */
  public void addRequiredTerm(String term) {
    if (!(StringUtil.isEmpty(term))) {
      term = term.toUpperCase();


      if (!(this.requiredTerms.contains(term))) {
        this.requiredTerms.add(term);
      }
    }
  }

  public void addExcludedTerm(String term) {
    if (!(StringUtil.isEmpty(term))) {
      term = term.toUpperCase();


      if (!(this.excludedTerms.contains(term))) {
        this.excludedTerms.add(term);
      }
    }
  }

  public void addOptionalTerm(String term) {
    if (!(StringUtil.isEmpty(term))) {
      term = term.toUpperCase();


      if (!(this.optionalTerms.contains(term))) {
        this.optionalTerms.add(term);
      }
    }
  }


  /*------------------------------------------------+
  |                                                 |
  |                 Utility Functions               |
  |                                                 |
  +------------------------------------------------*/


  private void swap(Object[] values, int index1, int index2) {
    if (index1 == index2) {
      return;
    }


    Object value1 = values[index1];


    values[index1] = values[index2];
    values[index2] = value1;
  }

  /**
   * The query text is not compared, only the parsed terms.
   */
  public boolean equals(Object o) {
    if ((o == null) || (!(o instanceof SearchQuery))) {
      return false;
    }


    SearchQuery query = (SearchQuery) o;


    return (termsEqual(this.requiredTerms, query.requiredTerms)) && (termsEqual(this.excludedTerms, query.excludedTerms)) && (termsEqual(this.optionalTerms, query.optionalTerms));
  }

  /**
   * Size plus containment works as set equality because the add methods keep each list free of
   * duplicates.
   */
  private boolean termsEqual(ArrayList terms1, ArrayList terms2) {
    if (terms1.size() != terms2.size()) {
      return false;
    }


    for (int i = terms1.size() - 1; i >= 0; i--) {
      if (!(terms2.contains(terms1.get(i)))) {
        return false;
      }
    }


    return true;
  }

  /**
   * True only when no terms were parsed, as for an empty or "*" query.
   */
  public boolean isValid() {
    int requiredLength = this.requiredTerms.size();
    int excludedLength = this.excludedTerms.size();
    int optionalLength = this.optionalTerms.size();


    return (requiredLength == 0) && (excludedLength == 0) && (optionalLength == 0);
  }

  /**
   *  Returns true if the given values match the terms of this query,
   *  false otherwise. Null and empty values are moved to the end of the
   *  array and the others are replaced by their upper case text.
   */
  public boolean accepts(Object[] values) {
    if ((values == null) || (values.length == 0)) {
      return false;
    }


    // Null and empty values are swapped past tail; e.g. [null, "ab", "x"] becomes ["X", "AB",
    // null] with tail 1.
    int tail = values.length - 1;


    for (int i = tail; i >= 0; i--) {
      if (values[i] == null) {
        swap(values, i, tail--);


        continue;
      }


      String value = values[i].toString();


      if (StringUtil.isEmpty(value)) {
        swap(values, i, tail--);
      } else {
        values[i] = value.toUpperCase();
      }
    }


    // Every value was null or empty.
    if (tail < 0) {
      return false;
    }


    for (int index = this.requiredTerms.size() - 1; index >= 0; index--) {
      String term = (String) this.requiredTerms.get(index);
      boolean found = false;


      for (int i = tail; i >= 0; i--) {
        // Matching is by substring, so the term "CAT" matches "CATALOG".
        if (((String) values[i]).indexOf(term) >= 0) {
          found = true;
          break;
        }
      }


      if (!(found)) {
        return false;
      }
    }


    for (int index = this.excludedTerms.size() - 1; index >= 0; index--) {
      String term = (String) this.excludedTerms.get(index);


      for (int i = tail; i >= 0; i--) {
        if (((String) values[i]).indexOf(term) >= 0) {
          return false;
        }
      }
    }


    // With no optional terms, passing the required and excluded checks is enough.
    if (this.optionalTerms.size() > 0) {
      for (int index = this.optionalTerms.size() - 1; index >= 0; index--) {
        String term = (String) this.optionalTerms.get(index);


        for (int i = tail; i >= 0; i--) {
          if (((String) values[i]).indexOf(term) >= 0) {
            return true;
          }
        }
      }


      return false;
    }


    return true;
  }


  /*------------------------------------------------+
  |                                                 |
  |                Construction Aids                |
  |                                                 |
  +------------------------------------------------*/


  public SearchQuery(String query) {
    // Any exception from parse is dropped, leaving whatever terms were added before it.
    try {
      parse(query);
    } catch (Throwable t) {
    }
  }
}
