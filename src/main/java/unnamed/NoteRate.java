/*
 * Note rates listed from 2:1 down to 1/64, in ordinal order.
 */
package unnamed;

enum NoteRate
{
	RATE_2_1, // 2:1
	RATE_1_1, // 1:1
	RATE_1_2, // 1:2
	RATE_1_4, // 1/4
	RATE_1_8, // 1/8
	RATE_1_16, // 1/16
	RATE_1_32, // 1/32
	RATE_1_64; // 1/64
}
