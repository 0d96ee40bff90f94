/*
 * Tests LocalSpectral directly on small in-memory graphs: a star for the global rank, two joined
 * cliques for seeded clustering, and a directed path through a cut for edge removal. Its static
 * helpers also build the graphs GraphClustererTest writes to files.
 */
package clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LocalSpectralTest {

    static void addClique(Graph<String, Integer> graph, String prefix, int size)
    {
	// Only pairs with i < j are added, so each pair appears once: size 5 gives 10 edges, each with
	// the edge count as its id.
	for (int i = 0; i < size; i ++)
	    for (int j = i + 1; j < size; j ++)
		graph.addEdge(graph.getEdgeCount(), prefix + i, prefix + j);
    }

    /** Two 5-cliques, a0..a4 and b0..b4, joined by the edge a0-b0. */
    static Graph<String, Integer> twoCliques()
    {
	Graph<String, Integer> graph = new UndirectedSparseGraph<String, Integer>();
	addClique(graph, "a", 5);
	addClique(graph, "b", 5);
	graph.addEdge(graph.getEdgeCount(), "a0", "b0");
	return graph;
    }

    static String sorted(List<String> cluster)
    {
	// Sorts the list in place, so the caller's list is reordered too.
	Collections.sort(cluster);
	return cluster.toString();
    }

    @Test
    public void globalRankPutsTheHubOfAStarFirst()
    {
	Graph<String, Integer> star = new UndirectedSparseGraph<String, Integer>();
	for (int i = 0; i < 5; i ++)
	    star.addEdge(i, "hub", "leaf" + i);
	List<VertexScore<String>> rank = new LocalSpectral<String, Integer>(star).getGlobalRank();
	assertEquals("hub", rank.get(0).getVertex());
	for (int i = 1; i < rank.size(); i ++)
	    assertTrue(rank.get(i).getScore() <= rank.get(i - 1).getScore());
    }

    @Test
    public void clusterAroundASeedIsItsCliqueWithinTheVolumeBounds()
    {
	LocalSpectral<String, Integer> spectral = new LocalSpectral<String, Integer>(twoCliques());
	assertEquals("[a0, a1, a2, a3, a4]", sorted(spectral.clusterPageRankPriors("a1", 10)));
	// The same seed with a minimum volume of 100 gives an empty cluster.
	assertTrue(spectral.clusterPageRankPriors("a1", 100).isEmpty());
    }

    @Test
    public void removeCutEdgesCutsEdgesIntoAndOutOfTheCut()
    {
	Graph<String, Integer> graph = new DirectedSparseGraph<String, Integer>();
	graph.addEdge(0, "x", "a");
	graph.addEdge(1, "a", "y");
	graph.addEdge(2, "a", "b");
	new LocalSpectral<String, Integer>(graph).removeCutEdges(Arrays.asList("a", "b"));
	// Edges 0 (into a) and 1 (out of a) cross the cut and are removed; edge 2 lies inside it and
	// stays.
	assertEquals("[2]", graph.getEdges().toString());
    }

}
