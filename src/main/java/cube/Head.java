/*
 * Plain record of packet header fields, each starting at zero.
 */
package cube;

class Head {
	int		op			=	0;
	int		length		=	0;
	int		function	=	0;
	int		service		=	0;
	int		version		=	0;
	short	reserved	=	0;
}
