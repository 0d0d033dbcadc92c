/*
 * Entry point that opens the dragon window with its corner at (125, 125).
 */
package dragon;

public class Example
{
	public static void main( String[] args )
	{
		Dragon.open( 125, 125 );
	}
}
