package dragon;

public class Example
{
	public static void main( String[] args )
	{
		// Opens the window at (125, 125) rather than centring it.
		int x = 100, y = 100;
		x += 25;
		y += 25;
		Dragon.open( x, y );
	}
}
