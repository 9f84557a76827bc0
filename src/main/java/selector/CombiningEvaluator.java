/*
 * Matches jsoup elements by combining child evaluators, each called with the root and the
 * candidate element. And passes only if every child passes and stops at the first failure. Or
 * passes if any child passes and stops at the first success. Both loops run to num rather than the
 * list size, so num must be refreshed with updateNum after every change to the list.
 */
package selector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jsoup.nodes.Element;

import selector.c_2;

public abstract class CombiningEvaluator extends c_2 {
    /**
     * Children checked in insertion order; that order decides which one ends the loop early.
     */
    public final ArrayList<c_2> evaluators = new ArrayList<>();
    /**
     * Cached child count read by the loops; a child added without updateNum is never evaluated.
     */
    public int num = 0;

    public final void updateNum() {
        num = evaluators.size();
    }

    public static final class And extends CombiningEvaluator {
        public And(c_2... evaluatorArr) {
            this(Arrays.asList(evaluatorArr));
        }

        public And(Collection<c_2> collection) {
            this.evaluators.addAll(collection);
            updateNum();
        }

        @Override
        public final boolean a(Element root, Element element) {
            // With no children the loop does not run and the result is true.
            for (int i = 0; i < this.num; i++) {
                if (!this.evaluators.get(i).a(root, element)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final String toString() {
            return ph.a.e(this.evaluators, " ");
        }
    }

    public static final class Or extends CombiningEvaluator {
        /**
         * Refreshes num after adding, so the new evaluator takes part in later matches.
         */
        public final void addEvaluator(c_2 evaluator) {
            this.evaluators.add(evaluator);
            updateNum();
        }

        public Or() {
        }

        public Or(c_2... evaluatorArr) {
            List asList = Arrays.asList(evaluatorArr);
            if (this.num > 1) {
                this.evaluators.add(new And(asList));
            } else {
                this.evaluators.addAll(asList);
            }
            updateNum();
        }

        @Override
        public final boolean a(Element root, Element element) {
            // With no children the result is false; with children [fail, pass] the second one
            // decides and returns true.
            for (int i = 0; i < this.num; i++) {
                if (this.evaluators.get(i).a(root, element)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final String toString() {
            return ph.a.e(this.evaluators, ", ");
        }
    }
}
