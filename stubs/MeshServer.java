/*
 * Stand-in for the mesh server that Dragon's URL names (www.models.example), which can't be had
 * here. It listens on 127.0.0.1 and answers a GET with the file under this folder at the request's
 * path, or 404. Dragon's JVM reaches it as its HTTP proxy:
 *     java stubs/MeshServer.java [port]     (port 8642 if none is given)
 *     -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8642
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MeshServer
{
	public static void main( String[] args ) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt( args[ 0 ] ) : 8642;
		Path folder = Paths.get( System.getProperty( "jdk.launcher.sourcefile" ) ).toAbsolutePath().getParent();
		HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", port ), 0 );
		// A proxy request carries the whole URL; only its path is used.
		server.createContext( "/", exchange -> MeshServer.answer( exchange, folder.resolve( "." + exchange.getRequestURI().getPath() ) ) );
		server.start();
		System.out.println( "Mesh server stand-in on 127.0.0.1:" + port + ", serving " + folder );
	}
	
	static void answer( HttpExchange exchange, Path file ) throws IOException
	{
		boolean found = Files.isRegularFile( file );
		byte[] body = found ? Files.readAllBytes( file ) : "Not found\n".getBytes();
		exchange.sendResponseHeaders( found ? 200 : 404, body.length );
		try( OutputStream out = exchange.getResponseBody() )
		{
			out.write( body );
		}
	}
}
