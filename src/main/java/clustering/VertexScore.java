/*
 * Holds one vertex and its score, the type of entry in the global rank.
 */
package clustering;

public class VertexScore<V> {

    V vertex;
    Double score;

    public VertexScore(V vertex, Double score) {
	this.vertex = vertex;
	this.score = score;
    }

    public V getVertex() {
	return vertex;
    }

    public Double getScore() {
	return score;
    }

}
