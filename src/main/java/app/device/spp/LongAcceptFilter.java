/*
 * RxJava predicate singleton that casts each item to Long and lets SppProtocol.acceptLong decide
 * whether it passes.
 */
package app.device.spp;

import io.reactivex.functions.Predicate;

public final class LongAcceptFilter implements Predicate{
    public static final LongAcceptFilter INSTANCE= new LongAcceptFilter();

    private  LongAcceptFilter(){};

    @Override
    public final boolean test( Object t) throws Exception {

        return SppProtocol.acceptLong((Long)t);
    }
}
