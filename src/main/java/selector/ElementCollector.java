/*
 * Collects the elements that an evaluator accepts into a shared Elements list. When a receives a
 * node that is an Element, it tests it against the evaluator using the stored root element and
 * appends it on a match. Other nodes, the int argument and every call to b are ignored.
 */
package selector;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import selector.c_2;
import selector.d_2;

public final class ElementCollector implements d_2 {
    public final Element element;
    public final c_2 evaluator;
    /**
     * Supplied by the caller and appended to in place, so results build up across calls.
     */
    public final Elements matches;

    public ElementCollector(Element element, Elements elements, c_2 evaluator) {
        this.element = element;
        this.matches = elements;
        this.evaluator = evaluator;
    }

    @Override
    public final void a(Node node, int i) {
        if (node instanceof Element) {
            Element element = (Element) node;
            // The stored root element is passed as the first argument on every test.
            if (this.evaluator.a(this.element, element)) {
                this.matches.add(element);
            }
        }
    }

    @Override
    public final void b(Node node, int i) {
    }
}
