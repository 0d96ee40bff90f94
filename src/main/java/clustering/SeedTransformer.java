package clustering;

import org.apache.commons.collections15.Transformer;

public class SeedTransformer<V> implements Transformer<V, Double> {

    V seed;

    public SeedTransformer(V seed) {
	this.seed = seed;
    }

    /**
     * The prior of a vertex: all of it on the seed.
     */
    public Double transform(V vertex)
    {
	return seed.equals(vertex) ? 1.0 : 0.0;
    }

}
