/*
 * Runs graph clustering on one dataset picked from several file paths declared in main. To switch
 * datasets, pass a different path variable to the GraphClusterer constructor.
 */
package jung;

import clustering.GraphClusterer;

public class Main {


	public static void main(String[] args) {
	
		
		
		String path_simply_net = "/home/user/Desktop/reteSemplice.txt";
		String path_mike_hiddent =  "/home/user/Desktop/reteUtentiSampleHidden.arff";
		String karate_club = "/home/user/Desktop/karate.csv";		
		String les_miserables = "/home/user/Desktop/lesmis.csv";
		String power_grids = "/home/user/Desktop/power.csv";
		String pol_blogs = "/home/user/Desktop/polblogs.csv";
		String dolphins = "/home/user/Desktop/dolphins.csv";
		String erdos_co_authors = "/home/user/Desktop/erdos.csv";
		
	
	

		// The boolean and numeric arguments are passed through unchanged to GraphClusterer.
		GraphClusterer cl = new GraphClusterer(dolphins, false, 60);
		cl.clusterize(true);
		
		
	}

}
