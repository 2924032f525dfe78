/*
 * Serializable base that stores a fixed arity. toString returns the concrete class's first generic
 * interface, or its class name when it has none, and checks that result for null through c_2.
 */
package f.h.b;

import java.io.Serializable;

public abstract class d_2<R>
implements Serializable {
    public final int arity;

    public d_2(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String renderLambdaToString = getClass().getGenericInterfaces().length > 0 ? getClass().getGenericInterfaces()[0].toString() : getClass().getName();
        c_2.a(renderLambdaToString, "Reflection.renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
