/*
 * Tests GraphClusterer end to end by writing edge lists to temporary files and loading them.
 * Graphs built in memory, often with LocalSpectralTest's helpers, are written one comma-separated
 * edge a line, so every test goes through the file parser first.
 */
package clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GraphClustererTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each file comes from the temporary folder rule, so it is removed after the test.
     */
    String write(String text) throws IOException
    {
	File file = folder.newFile();
	Files.write(file.toPath(), text.getBytes());
	return file.getPath();
    }

    /**
     * Writes one first,second line per edge, in the order the graph returns its edges.
     */
    String write(Graph<String, Integer> graph) throws IOException
    {
	String text = "";
	for (Integer edge : graph.getEdges())
	    text += graph.getEndpoints(edge).getFirst() + "," + graph.getEndpoints(edge).getSecond() + "\n";
	return write(text);
    }

    @Test
    public void loadsEdgeListsUndirectedOrDirected() throws IOException
    {
	// The header, comment and blank lines are skipped, the 9 in b;c;9 is ignored, and the tab line
	// is trimmed, leaving a-b, b-c, a-c and b-a.
	String path = write("@relation net\n% comment\n\na,b\nb;c;9\n a\tc\nb a\n");
	Graph<String, Integer> undirected = new GraphClusterer(path, false, 10).local_spectral.getGraph();
	Graph<String, Integer> directed = new GraphClusterer(path, true, 10).local_spectral.getGraph();
	assertEquals(3, undirected.getVertexCount());
	// Undirected, b-a repeats a-b and is refused, leaving 3 edges; directed, all 4 stand, and only
	// b to c exists.
	assertEquals(3, undirected.getEdgeCount());
	assertEquals(4, directed.getEdgeCount());
	assertNull(directed.findEdge("c", "b"));
    }

    @Test
    public void localClusteringFindsEachCliqueAndCutsTheJoin() throws IOException
    {
	String path = write(LocalSpectralTest.twoCliques());
	// With a minimum volume of 100, no seed yields a cluster.
	assertTrue(new GraphClusterer(path, false, 100).clusterize(true).isEmpty());
	GraphClusterer clusterer = new GraphClusterer(path, false, 10);
	List<List<String>> clusters = clusterer.clusterize(true);
	// a0 and b0 rank alike, so either clique may come first.
	TreeSet<String> found = new TreeSet<String>();
	for (List<String> cluster : clusters)
	    found.add(LocalSpectralTest.sorted(cluster));
	assertEquals(2, clusters.size());
	assertEquals("[[a0, a1, a2, a3, a4], [b0, b1, b2, b3, b4]]", found.toString());
	// Cutting a cluster off the rest removed the join.
	assertNull(clusterer.local_spectral.getGraph().findEdge("a0", "b0"));
    }

    @Test
    public void globalClusteringFindsTheCycleBesideAClique() throws IOException
    {
	Graph<String, Integer> graph = new UndirectedSparseGraph<String, Integer>();
	LocalSpectralTest.addClique(graph, "a", 5);
	// The modulo closes the ring with c5-c0, giving six edges.
	for (int i = 0; i < 6; i ++)
	    graph.addEdge(graph.getEdgeCount(), "c" + i, "c" + (i + 1) % 6);
	graph.addEdge(graph.getEdgeCount(), "a0", "c0");
	List<List<String>> clusters = new GraphClusterer(write(graph), false, 5).clusterize(false);
	assertEquals(1, clusters.size());
	assertEquals("[c0, c1, c2, c3, c4, c5]", LocalSpectralTest.sorted(clusters.get(0)));
    }

    @Test
    public void unreadableFileNamesItsPath()
    {
	String path = new File(folder.getRoot(), "missing.csv").getPath();
	// The constructor wraps the failure in an UncheckedIOException; the test only asks for a
	// runtime exception that names the path.
	RuntimeException e = assertThrows(RuntimeException.class, () -> new GraphClusterer(path, false, 10));
	assertTrue(e.getMessage().contains(path));
    }

}
