# type	name	parent	left	top	width	height	event	visible	text (sizes in dip)
Panel	pnl_dl_item	-	0	0	320	150	pnl_dl_item	1	
ImageView	dl_img_thumb	pnl_dl_item	5	40	70	70	dl_img_thumb	1	
Label	dl_lbl_title	pnl_dl_item	80	10	170	40	dl_lbl_title	1	
Label	dl_lbl_des	pnl_dl_item	80	55	170	80	dl_lbl_des	1	
Button	dl_btn_menu	pnl_dl_item	255	50	60	50	dl_btn_menu	1	Menu
