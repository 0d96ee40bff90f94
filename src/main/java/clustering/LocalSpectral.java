/*
 * Finds a local cluster around an optional seed vertex by sweeping a PageRank ranking, and can
 * also return a plain PageRank ranking or cut a vertex set off from the rest of the graph. Every
 * method reads the shared graph field, and removeCutEdges changes that graph in place, so rankings
 * computed after a cut see the reduced graph. clusterPageRankPriors ranks vertices, divides each
 * score by the vertex degree, and sorts them. It then tests each prefix of that order and keeps
 * the one with the lowest conductance inside the volume bounds.
 */
package clustering;

import edu.uci.ics.jung.algorithms.scoring.PageRank;
import edu.uci.ics.jung.algorithms.scoring.PageRankWithPriors;
import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections15.Transformer;

public class LocalSpectral<V, E> {

    Graph<V, E> graph;
    /**
     * Passed to every PageRank run in this class as its alpha argument.
     */
    double alpha = 0.15;

	public Graph<V, E> getGraph() {
		return graph;
	}


	public void setGraph(Graph<V, E> graph) {
		this.graph = graph;
	}
	
    public LocalSpectral(Graph<V, E> input) {
	this.graph = input;

    }


    public void removeCutEdges(List<V> cut)
    {
	for (V vertex : cut) {
	    // Copies the incident edges so the loop does not iterate over the graph's own collection
	    // while removing edges from it.
	    Collection<E> incident_edges = new ArrayList<E>(graph.getIncidentEdges(vertex));
	    for (E edge: incident_edges) {
		V opposite_vertex = graph.getOpposite(vertex, edge);
		// Only edges that leave the cut are removed; edges with both ends inside the cut are kept.
		if (!cut.contains(opposite_vertex))
		    graph.removeEdge(edge);
	    }
	}
    }

    public  List<VertexScore<V>> getGlobalRank()
    {
	PageRankWithPriors rank = new PageRank(graph, alpha);
	rank.evaluate();

	Collection<V> vertexs = graph.getVertices();
	Iterator<V> vertexsIterator = vertexs.iterator();

	ArrayList<VertexScore<V>> vertexsScore = new ArrayList<VertexScore<V>>();

	while (vertexsIterator.hasNext()) {
	    V vertex = vertexsIterator.next();
	    Double score = (Double) rank.getVertexScore(vertex);
	    VertexScore<V> vertexscore = new VertexScore<V>(vertex, score);
	    vertexsScore.add(vertexscore);
	}


	// VertexScoreComparator defines the order of the returned list.
	Collections.sort(vertexsScore, new VertexScoreComparator());

	return vertexsScore;
    }


    public List<V> clusterPageRankPriors(V seed, double min_volume)
    {
	PageRankWithPriors rank;
	if (seed != null) {
	    // With a seed, priors come from SeedTransformer; with a null seed, plain PageRank is used
	    // instead.
	    Transformer transf = new SeedTransformer(seed);
	    rank = new PageRankWithPriors(graph, transf,  alpha);
	}
	else {
	    rank = new PageRank(graph,  alpha);
	}
	rank.evaluate();

	Collection<V> vertexs = graph.getVertices();
	Iterator<V> vertexsIterator = vertexs.iterator();

	ArrayList<VertexScore<V>> vertexsScore = new ArrayList<VertexScore<V>>();

	while (vertexsIterator.hasNext()) {
	    V vertex = vertexsIterator.next();
	    Double score = (Double) rank.getVertexScore(vertex);
	    int degree = graph.getIncidentEdges(vertex).size();
	    // A vertex with degree 0 divides by int zero in double arithmetic, giving Infinity or NaN
	    // rather than an exception.
	    VertexScore<V> vertexscore = new VertexScore<V>(vertex, score / degree);
	    vertexsScore.add(vertexscore);
	}


	Collections.sort(vertexsScore, new VertexScoreComparator());

	System.out.println("\n\nClustering with prior seed: " + String.valueOf(seed));

	int volume_graph = 2 * graph.getEdgeCount(); //Volume of the graph is 2*E (sum of degree of all vertexs)
	// Integer division happens first: 10 edges give volume 20, then 20/3 = 6 and 6*2 = 12, not
	// 13.33.
	double max_volume = volume_graph/3*2; //max_volume being treated as ~2/3  of the volume of the graph





	double min_conductance_subset = 100;
	// If no prefix qualifies, this stays -1, the cluster loop below adds nothing, and an empty
	// list is returned.
	int min_conductance_index = -1;
	int volume_cluster = 0;


	int subsets_count = vertexsScore.size();

	// Prefix i holds the first i sorted vertices, so i = 0 is the empty set and the full vertex
	// set is never tested.
	for (int i = 0; i < subsets_count; i ++) {
	    int volume_subset = 0;

	    ArrayList<V> subset = new ArrayList<V>();
	    for (int j = 0; j < i; j ++) 
		subset.add(vertexsScore.get(j).getVertex());

	    int edge_boundary = 0;
	    for (int j = 0; j < i; j ++) {
		volume_subset += graph.getIncidentEdges(vertexsScore.get(j).getVertex()).size();

		// Counts each edge from a prefix vertex to a vertex outside the prefix toward the
		// boundary.
		for (E out_edge: graph.getOutEdges(vertexsScore.get(j).getVertex())) {
		    V opposite = graph.getOpposite(vertexsScore.get(j).getVertex(), out_edge);
		    if (!subset.contains(opposite))
			edge_boundary ++;
		}
	    }


	

	    // Skips empty-volume prefixes, which would otherwise divide by zero.
	    if (volume_subset > 0) {
		double minvolume = volume_subset;
		if (volume_subset > (volume_graph - volume_subset))
		    minvolume = volume_graph - volume_subset;
		// Example: boundary 3, subset volume 10, graph volume 40 gives min(10, 30) = 10, so
		// conductance is 0.3.
		double conductance = edge_boundary/minvolume;
		// Both volume bounds are strict, so a prefix whose volume equals min_volume is rejected.
		if ((volume_subset > min_volume) && 
			(volume_subset < max_volume) &&
			conductance < min_conductance_subset) {
		    min_conductance_subset = conductance;
		    min_conductance_index = i;
		    volume_cluster = volume_subset;
		}

	    }

	}
	
	System.out.println("MIN CONDUCTANCE: " + min_conductance_subset);
	System.out.println("CLUSTER: (" + min_conductance_index + " elements, volume " + volume_cluster + ", volume graph " +
		volume_graph + ")");
	
	
	List<V> cluster = new ArrayList<V>();
	for (int i = 0; i < min_conductance_index; i ++)
	    cluster.add(vertexsScore.get(i).getVertex());
	
	// The printed list ends with a trailing comma.
	String node_list = "";
	for (V node: cluster)
	    node_list += node.toString() + ",";
	System.out.println(node_list);
	return cluster;



    }

}
