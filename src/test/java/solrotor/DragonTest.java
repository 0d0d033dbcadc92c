/*
 * Starts one HTTP server on a free local port for the whole class and makes it the JVM's HTTP
 * proxy, so Dragon's fetch of its mesh reaches the single context here. Each test sets the reply's
 * status and text through load before constructing Dragon, because the handler reads these static
 * fields when the request arrives.
 */
package solrotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import dragon.Dragon;

/**
 * Dragon's loading, with the mesh served on 127.0.0.1 as the JVM's HTTP proxy, since its URL is fixed.
 * In solrotor's package, to read the triangles' vertexes.
 */
public class DragonTest
{
	static HttpServer server;
	static String text;
	static int status;
	
	@BeforeClass
	public static void serve() throws Exception
	{
		// Port 0 lets the system pick a free port; the real one is read back once the server is
		// bound.
		DragonTest.server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 0 ), 0 );
		// The context is matched against the request's path, so it must equal the path of Dragon's
		// mesh URL.
		DragonTest.server.createContext( "/dragon/dragon.txt", exchange ->
		{
			byte[] body = DragonTest.text.getBytes( "UTF-8" );
			exchange.sendResponseHeaders( DragonTest.status, body.length );
			try( OutputStream out = exchange.getResponseBody() )
			{
				out.write( body );
			}
		} );
		DragonTest.server.start();
		System.setProperty( "http.proxyHost", "127.0.0.1" );
		System.setProperty( "http.proxyPort", "" + DragonTest.server.getAddress().getPort() );
	}
	
	@AfterClass
	public static void stop()
	{
		DragonTest.server.stop( 0 );
	}
	
	static Dragon load( int status, String text )
	{
		DragonTest.status = status;
		DragonTest.text = text;
		// The mesh is requested here, during construction, using the status and text just set.
		return new Dragon();
	}
	
	@Test
	public void buildsOneLightBlueTrianglePerLineSharingVertexes()
	{
		// Four vertexes and two triangles; the faces are 1-based, so "4 3 2" gives (0,0,1),
		// (0,1,0), (1,0,0). The blank line after the first count is skipped.
		Dragon dragon = DragonTest.load( 200, "number_of_vertexes 4\n\nnumber_of_triangles 2\nend_header\n"
				+ "0 0 0\n1 0 0\n0 1 0\n0 0 1\n1 2 3\n4 3 2\n" );
		assertEquals( 2, dragon.components().size() );
		OpenGLTriangle first = (OpenGLTriangle) dragon.components().get( 0 );
		OpenGLTriangle second = (OpenGLTriangle) dragon.components().get( 1 );
		assertArrayEquals( new double[] { 0, 0, 0 }, first.vertex1, 0.0 );
		assertArrayEquals( new double[] { 1, 0, 0 }, first.vertex2, 0.0 );
		assertArrayEquals( new double[] { 0, 1, 0 }, first.vertex3, 0.0 );
		assertArrayEquals( new double[] { 0, 0, 1 }, second.vertex1, 0.0 );
		// Both faces name vertex 3, so they hold the same array, not copies.
		assertSame( first.vertex3, second.vertex2 );
		assertArrayEquals( new double[] { 0.5, 0.5, 1.0 }, second.rgb(), 0.0 );
	}
	
	@Test
	public void givesAnEmptyCompoundWithoutCountsOrMesh()
	{
		// No count lines means no triangles even though a vertex line follows; a 404 with an empty
		// body gives the same empty result.
		assertEquals( 0, DragonTest.load( 200, "comment no counts\nend_header\n0 0 0\n" ).components().size() );
		assertEquals( 0, DragonTest.load( 404, "" ).components().size() );
	}
}
