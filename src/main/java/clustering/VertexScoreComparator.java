/*
 * Sorts vertex scores from highest to lowest by swapping the arguments of Double.compare; equal
 * scores compare as zero.
 */
package clustering;

import java.util.Comparator;

public class VertexScoreComparator implements Comparator<VertexScore<?>> {

    /**
     * Orders the highest score first.
     */
    public int compare(VertexScore<?> first, VertexScore<?> second)
    {
	return Double.compare(second.getScore(), first.getScore());
    }

}
