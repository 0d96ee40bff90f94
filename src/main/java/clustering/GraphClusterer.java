package clustering;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GraphClusterer {

    LocalSpectral<String, Integer> local_spectral;
    double min_volume;

    /**
     * Reads the network at path, one edge a line: its first two fields, split by commas,
     * semicolons or white space, name the two vertices. Blank lines and ARFF header (@) and
     * comment (%) lines are skipped.
     */
    public GraphClusterer(String path, boolean directed, double min_volume)
    {
	Graph<String, Integer> graph;
	if (directed)
	    graph = new DirectedSparseGraph<String, Integer>();
	else
	    graph = new UndirectedSparseGraph<String, Integer>();

	try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
	    String line;
	    while ((line = reader.readLine()) != null) {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("@") || line.startsWith("%"))
		    continue;
		String[] fields = line.split("[,;\\s]+");
		// An edge that is already there is refused, and the edge count stays.
		graph.addEdge(graph.getEdgeCount(), fields[0], fields[1]);
	    }
	}
	catch (IOException e) {
	    throw new UncheckedIOException("Cannot read " + path, e);
	}

	this.local_spectral = new LocalSpectral<String, Integer>(graph);
	this.min_volume = min_volume;
    }

    /**
     * With local, each vertex of the global rank not yet clustered seeds a cluster, which is cut
     * off the rest before the next seed; without it, one cluster from plain PageRank.
     */
    public List<List<String>> clusterize(boolean local)
    {
	List<List<String>> clusters = new ArrayList<List<String>>();
	if (!local) {
	    clusters.add(local_spectral.clusterPageRankPriors(null, min_volume));
	    return clusters;
	}

	Set<String> clustered = new HashSet<String>();
	for (VertexScore<String> vertex_score : local_spectral.getGlobalRank()) {
	    String seed = vertex_score.getVertex();
	    if (clustered.contains(seed))
		continue;
	    List<String> cluster = local_spectral.clusterPageRankPriors(seed, min_volume);
	    if (cluster.isEmpty())
		continue;
	    local_spectral.removeCutEdges(cluster);
	    clustered.addAll(cluster);
	    clusters.add(cluster);
	}
	return clusters;
    }

}
