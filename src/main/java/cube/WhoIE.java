/*
 * Pairs a gate number with a short invoke id.
 */
package cube;

class WhoIE
{
	int gate = 0;
	short invoke = 0;
}
