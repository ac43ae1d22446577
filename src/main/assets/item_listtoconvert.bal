# type	name	parent	left	top	width	height	event	visible	text (sizes in dip)
Label	lbl_itemfolder	-	10	45	235	30	lbl_itemfolder	1	
Label	lbl_itemfile	-	10	5	235	35	lbl_itemfile	1	
Button	cmdremoveitem	-	250	15	65	50	cmdremoveitem	1	Remove
