package utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Reads text from a URL and splits strings into words.
 */
public class StringUtility
{
	public static ArrayList<String> readTextFromURL( String url )
	{
		// A URL that can't be read is reported on standard error; the lines read until then are
		// returned.
		ArrayList<String> lines = new ArrayList<String>();
		// A malformed URL throws MalformedURLException, which is an IOException, so it too is
		// reported and gives an empty list.
		try( BufferedReader reader = new BufferedReader( new InputStreamReader( new URL( url ).openStream(), "UTF-8" ) ) )
		{
			String line;
			while( ( line = reader.readLine() ) != null ) lines.add( line );
		}
		catch( IOException exception )
		{
			System.err.println( "Can't read " + url + ": " + exception );
		}
		return lines;
	}
	
	public static ArrayList<String> splitString( String string, String delimiters )
	{
		// Empty words between delimiters are dropped, so a blank string gives an empty list.
		ArrayList<String> words = new ArrayList<String>();
		// Each character of delimiters is a delimiter: splitString( "a,;b", ",;" ) gives [a, b].
		StringTokenizer tokenizer = new StringTokenizer( string, delimiters );
		while( tokenizer.hasMoreTokens() ) words.add( tokenizer.nextToken() );
		return words;
	}
}
