/*
 * Builds a triangle mesh from a downloaded text model: header lines give vertex and triangle
 * counts, and the lines after end_header hold vertex coordinates and then 1-based triangle
 * indices. Each triangle becomes a colored OpenGLTriangle added to this compound. open wraps the
 * mesh in an OpenGLModel with a fixed camera and shows it.
 */
package dragon;

import java.util.ArrayList;
import java.util.Iterator;

import solrotor.OpenGLCompound;
import solrotor.OpenGLModel;
import solrotor.OpenGLProjection;
import solrotor.OpenGLTriangle;

import utility.StringUtility;

public class Dragon extends OpenGLCompound
{
	public Dragon()
	{
		String url = "http://www.models.example/dragon/dragon.txt";
		ArrayList<String> lines = StringUtility.readTextFromURL( url );

		int    vertexes = 0;
		int    triangles = 0;

		Iterator<String> iterator = lines.iterator();
		while( iterator.hasNext() )
		{
			String line = iterator.next();
			ArrayList<String> words = StringUtility.splitString( line, " \t\n\r" );
			if( words.size() == 0 ) continue;

			String keyword = words.get( 0 );
			// Counts must appear before end_header; a missing count stays 0, and its block below
			// then reads no lines.
			if( keyword.compareTo( "number_of_vertexes" ) == 0 ) { vertexes = Integer.valueOf( words.get( 1 ) );  }
			if( keyword.compareTo( "number_of_triangles" ) == 0 ) { triangles = Integer.valueOf( words.get( 1 ) );  }
			if( keyword.compareTo( "end_header" ) == 0 )
			{
				//
				// 各頂点の座標
				//
				double[][] vertex = new double[ vertexes ][ 3 ];
				for( int i = 0; i < vertexes; i ++ )
				{
					// Data lines come from the same iterator, so the outer loop resumes after the
					// last triangle line; too few lines make next() throw NoSuchElementException.
					line = iterator.next();
					words = StringUtility.splitString( line, " \t\n\r" );
					double x = Double.valueOf( words.get( 0 ) );
					double y = Double.valueOf( words.get( 1 ) );
					double z = Double.valueOf( words.get( 2 ) );
					vertex[ i ][ 0 ] = x;
					vertex[ i ][ 1 ] = y;
					vertex[ i ][ 2 ] = z;
				}
				
				//
				// 三角形
				//
				for( int i = 0; i < triangles; i ++ )
				{
					line = iterator.next();
					words = StringUtility.splitString( line, " \t\n\r" );
					// File indices start at 1: a line "1 2 3" picks vertex[0], vertex[1] and
					// vertex[2]. Triangles that share a vertex receive the same array object.
					int      p = Integer.valueOf( words.get( 0 ) ) - 1;
					int      q = Integer.valueOf( words.get( 1 ) ) - 1;
					int      r = Integer.valueOf( words.get( 2 ) ) - 1;
					double[] vertex1 = vertex[ p ];
					double[] vertex2 = vertex[ q ];
					double[] vertex3 = vertex[ r ];
					OpenGLTriangle triangle = new OpenGLTriangle( vertex1, vertex2, vertex3 );
					triangle.rgb( 0.5, 0.5, 1.0 );
					this.add( triangle );
				}
			}
		}
	}

	//
	// テスト
	//
	public static void main( String[] args )
	{
		open( 150, 150 );
	}

	//
	// 開く
	//
	public static void open( int x, int y )
	{
		OpenGLCompound dragon = new Dragon();
		OpenGLModel model = new OpenGLModel( dragon );
		model.axesScale( 1.0 );
		model.windowTitle( "Dragon" );
		OpenGLProjection projection = model.projection();
		// These are the first sets on a new projection, so they also become its reset defaults.
		projection.eyePoint( -5.5852450791872, 3.07847342734, 15.794105252496 );
		projection.sightPoint( 0.27455347776413, 0.20096999406815, -0.11261999607086 );
		projection.upVector( 0.1018574904194, 0.98480906061847, -0.14062775604137 );
		projection.fovy( 12.642721790235 );
		model.open( x, y );
	}
}
